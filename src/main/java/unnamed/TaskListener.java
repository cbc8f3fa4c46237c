package unnamed;

/**
 * Every callback is empty, so subclasses override only the events they need.
 */
public class TaskListener {

    public void onStart(Task task) {}

    public void onError(Task task,Exception e) {}

    public void onSuccess(Task task) {}

    public void onCancel(Task task) {}

    public void onRetry(Task task) {}




}
