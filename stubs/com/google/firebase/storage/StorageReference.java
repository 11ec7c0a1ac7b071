// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage, not on Maven Central):
// a path in the in-memory store of FirebaseStorage. putBytes stores a file (the way a run or test
// puts one in); getBytes reads it. Listeners of both tasks run on the main looper.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /**
     * A reference to the location at the given relative path ("a/b.json").
     */
    public StorageReference child(String pathString) {
        StringBuilder childPath = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (childPath.length() > 0) childPath.append('/');
            childPath.append(segment);
        }
        return new StorageReference(storage, childPath.toString());
    }

    /**
     * Fails when there is no file here or when it is larger than maxDownloadSizeBytes.
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        // The task is settled before this method returns, errors included, whereas the SDK's
        // download finishes later.
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        byte[] bytes;
        synchronized (storage) {
            bytes = storage.files.get(path);
        }
        if (bytes == null) {
            source.setException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND,
                    "Object does not exist at location.", null));
        } else if (bytes.length > maxDownloadSizeBytes) {
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN,
                    "An unknown error occurred, please check the HTTP result code and inner exception for server response.",
                    new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.")));
        } else {
            source.setResult(bytes.clone());
        }
        return source.getTask();
    }

    public UploadTask putBytes(byte[] bytes) {
        synchronized (storage) {
            // The bytes are stored at once and the returned task has already succeeded; the SDK
            // uploads in the background and can fail.
            storage.files.put(path, bytes.clone());
        }
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        source.setResult(new UploadTask.TaskSnapshot(bytes.length));
        return new UploadTask(source.getTask());
    }
}
