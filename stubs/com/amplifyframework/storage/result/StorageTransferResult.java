/*
 * Stand-in for the Amplify storage library's StorageTransferResult (not the real library): the
 * empty base class of the committed StorageUploadResult.
 */
package com.amplifyframework.storage.result;

public abstract class StorageTransferResult {
}
