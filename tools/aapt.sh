#!/usr/bin/env bash
# Android preparation step, run by maven-antrun-plugin in generate-sources:
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,all};
#     classes.jar + libs/*.jar of main AARs go to target/classes, of test-only AARs to target/test-classes
#  2. packages src/main/res + the AARs' res/ with Debian's aapt into target/aapt/resources.ap_,
#     generating R.java for the AAR packages into target/generated-sources/aapt
#  3. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
# usage: aapt.sh <basedir>
set -euo pipefail
B=$1; T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2"; (cd "$2" && jar xf "$1"); fi; }

# 1. AARs
rm -rf "$T/aars"; mkdir -p "$T/aars/main" "$T/aars/test" "$T/classes" "$T/test-classes"
for f in "$T"/aar-files/all/*.aar; do
  n=$(basename "$f" .aar)
  if [ -f "$T/aar-files/main/$n.aar" ]; then d=$T/aars/main/$n; cls=$T/classes; else d=$T/aars/test/$n; cls=$T/test-classes; fi
  x "$f" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$cls"; done
done
# keep META-INF/*.kotlin_module: kotlinc needs them to find top-level functions
rm -f "$T"/classes/META-INF/*.SF "$T"/classes/META-INF/*.RSA "$T"/test-classes/META-INF/*.SF "$T"/test-classes/META-INF/*.RSA

# 2. aapt
OUT=$T/aapt; GEN=$T/generated-sources/aapt
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/res" "$OUT/assets" "$GEN"
resargs=(-S "$B/src/main/res"); pkgs=()
for d in "$T"/aars/main/* "$T"/aars/test/*; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    n=$(basename "$d"); cp -r "$d/res" "$OUT/res/$n"
    # aapt links against API 29's framework-res: drop references to attributes it doesn't know (lStar, API 31)
    { grep -rl 'android:lStar' "$OUT/res/$n" || true; } | xargs -r sed -i -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g'
    # aapt2-only shorthand <id name="x"/> -> <item name="x" type="id"/>
    { grep -rl '<id name=' "$OUT/res/$n" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g'
    resargs+=(-S "$OUT/res/$n")
  fi
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
echo "aapt.sh: aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors -M $B/src/main/AndroidManifest.xml -I $FW ${resargs[*]} -J $GEN --extra-packages $extra -F $OUT/resources.ap_" > "$T/aapt-command.txt"
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${resargs[@]}" \
  -J "$GEN" --extra-packages "$extra" -F "$OUT/resources.ap_"
# R classes that the project commits win over generated ones
(cd "$GEN" && find . -name R.java) | while read -r r; do
  if [ -f "$B/src/main/java/$r" ]; then rm "$GEN/$r"; echo "aapt.sh: kept committed src/main/java/${r#./}"; fi
done
cp "$B/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

# 3. Robolectric
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$OUT/assets
android_custom_package=com.dorvira.nrd
PROPS
echo "aapt.sh: $(( ${#resargs[@]} / 2 )) res dirs, R for ${#pkgs[@]} AAR packages"
