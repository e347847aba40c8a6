/*
 * Holds one prebuilt composable lambda per destination of the main navigation graph; each is
 * created once, when the object is first used, and the same instance is then shared by every
 * caller. Every value has the shape of a navigation-compose destination content block: an
 * AnimatedContentScope receiver that takes the NavBackStackEntry. At runtime it also carries the
 * Composer and the Int change mask that every composable function takes, which is why each value
 * is typed as Function4. No block reads the back stack entry or any outside value, so the
 * destinations differ only in the key and the screen they draw.
 */
package com.dorvira.nrd.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.dorvira.nrd.ui.splash.SplashScreen
import com.dorvira.nrd.ui.details.FlowMeterDetailsScreen
import com.dorvira.nrd.ui.details.addread.AddReadScreen
import com.dorvira.nrd.ui.details.WellDetailsScreen
import com.dorvira.nrd.ui.details.addlevel.AddLevelScreen
import com.dorvira.nrd.ui.details.TractDetailsScreen
import com.dorvira.nrd.ui.details.tractinspection.AddInspectionScreen
import com.dorvira.nrd.ui.map.MapScreen
import com.dorvira.nrd.ui.datacollection.DataCollectionScreen
import com.dorvira.nrd.ui.settings.SettingsScreen

// Shared composable destination contents for the main navigation graph.
internal object MainNavGraphContents {
  /**
   * The key identifies this lambda's group in the composition, and each key in this object is
   * different from the others. tracked = false means changes to captured values are not tracked,
   * which fits because the block captures nothing. The cast is unchecked because
   * composableLambdaInstance returns a general ComposableLambda, and the suppress annotation only
   * silences the compiler warning about that cast.
   */
  @Suppress("UNCHECKED_CAST")
  internal val splashContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = 1303016198,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
            // SplashScreen is called with no arguments, so nothing from the entry or the animation
            // scope reaches it.
            SplashScreen()
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  internal val loginContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = -2012242307,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  internal val homeContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = -1336549698,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Built the same way as splashContent, with its own key.
   */
  @Suppress("UNCHECKED_CAST")
  internal val mapContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = -660857089,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
            // The incoming entry is ignored here, so any route arguments for the map are not
            // passed in through this block.
            MapScreen()
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Built the same way as splashContent; the key must stay distinct from the other keys if destinations
   * are added or reordered.
   */
  @Suppress("UNCHECKED_CAST")
  internal val dataCollectionContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = 14835520,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
            DataCollectionScreen()
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Built the same way as splashContent, with its own key.
   */
  @Suppress("UNCHECKED_CAST")
  internal val settingsContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = 690528129,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
            SettingsScreen()
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Built the same way as splashContent, with its own key.
   */
  @Suppress("UNCHECKED_CAST")
  internal val flowMeterDetailsContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = 1366220738,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
            // The details screen gets no identifier from the back stack entry, because the block
            // never reads the entry.
            FlowMeterDetailsScreen()
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Built the same way as splashContent, with its own key.
   */
  @Suppress("UNCHECKED_CAST")
  internal val addReadContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = 2041913347,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
            // AddReadScreen is called with no arguments, just like its parent details screen.
            AddReadScreen()
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  internal val wellDetailsContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = -1577361340,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
            // WellDetailsScreen takes no arguments from the route in this block.
            WellDetailsScreen()
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  internal val addLevelContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = -901668731,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
            // AddLevelScreen is called with no arguments, so nothing ties it to a particular well
            // through this block.
            AddLevelScreen()
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  internal val tractDetailsContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = 1112743763,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
            // TractDetailsScreen is called with nothing from the entry, the same as every other
            // destination here.
            TractDetailsScreen()
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  internal val addInspectionContent: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(
          key = 1788436372,
          tracked = false,
          block = @Composable fun AnimatedContentScope.(it: NavBackStackEntry) {
            // AddInspectionScreen is drawn with no arguments, and the animation scope is left
            // unused, as in the other blocks.
            AddInspectionScreen()
          },
      ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
}
