// Stand-in for RxFFmpeg's subscriber: turns the items of RxFFmpegInvoke.runCommandRxJava into
// onProgress / onFinish, and a failure into onError(message), as an RxJava 2 DisposableSubscriber
// that the editor disposes when it leaves.
// onCancel is part of the contract; this stand-in never cancels a command by itself.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress item) {
        if (item.state == RxFFmpegProgress.STATE_FINISHED) {
            onFinish();
        } else {
            onProgress(item.progress, item.progressTime);
        }
    }

    @Override
    public void onError(Throwable error) {
        onError(error.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
