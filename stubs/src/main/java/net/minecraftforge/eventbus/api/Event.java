// Stand-in for Forge's Event: the cancel flag and the result that handlers set.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setResult(Result value) {
        result = value;
    }

    public Result getResult() {
        return result;
    }
}
