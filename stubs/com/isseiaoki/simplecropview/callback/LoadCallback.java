// Small working replacement for SimpleCropView's LoadCallback: told when startLoad has finished.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {

    void onSuccess();

    void onError(Throwable e);
}
