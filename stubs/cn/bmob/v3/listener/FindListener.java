package cn.bmob.v3.listener;

import java.util.List;

/**
 * Stand-in for the Bmob backend SDK: the answer to BmobQuery.findObjects. The type argument of
 * the listener's class names the table that is read.
 */
public abstract class FindListener<T> {
    public abstract void onSuccess(List<T> data);

    public abstract void onError(int errorCode, String errorString);
}
