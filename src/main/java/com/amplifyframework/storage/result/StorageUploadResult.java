/*
 * Holds the key of one storage upload and gives results value equality based on that key alone.
 */
package com.amplifyframework.storage.result;

import androidx.core.util.ObjectsCompat;

import java.util.Objects;

public class StorageUploadResult extends StorageTransferResult {
  private final String key;

  StorageUploadResult(String key) {
    this.key = key;
  }

  /**
   * fromKey throws NullPointerException for a null key, but the package-private constructor
   * accepts null, which is why equals and hashCode both tolerate a null key.
   */
  public static StorageUploadResult fromKey(String key) {
    return new StorageUploadResult(Objects.requireNonNull(key));
  }

  public String getKey() {
    return key;
  }

  @Override
  public boolean equals(Object thatObject) {
    if (this == thatObject) {
      return true;
    }

    if (thatObject == null || getClass() != thatObject.getClass()) {
      return false;
    }

    final StorageUploadResult that = (StorageUploadResult) thatObject;
    return ObjectsCompat.equals(this.key, that.key);
  }

  @Override
  public int hashCode() {
    return key != null ? key.hashCode() : 0;
  }
}
