/* Stand-in for the Bmob SDK's single-row callback (see cn.bmob.v3.BmobObject). */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class QueryListener<T> {
    public abstract void done(T object, BmobException e);
}
