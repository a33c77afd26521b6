/*
 * Stands in for MVPArt's Message (me.jessyan.art), which no registry serves: a presenter's result
 * (what, obj) on its way to the screen that asked for it.
 */
package me.jessyan.art.mvp;

public final class Message {
    public int what;
    public Object obj;
    private IView target;

    public static Message obtain() {
        return new Message();
    }

    public static Message obtain(IView target) {
        Message m = new Message();
        m.target = target;
        return m;
    }

    public static Message obtain(IView target, Object obj) {
        Message m = obtain(target);
        m.obj = obj;
        return m;
    }

    public IView getTarget() {
        return target;
    }

    /** Hands this message to the target's handleMessage; it stays usable afterwards. */
    public void handleMessageToTargetUnrecycle() {
        if (target == null) {
            throw new IllegalStateException("message has no target");
        }
        target.handleMessage(this);
    }
}
