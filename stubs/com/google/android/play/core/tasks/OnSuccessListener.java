// Stand-in for Play Core (com.google.android.play.core), which no registry serves.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
