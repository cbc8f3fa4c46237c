/*
 * Every task callback here is empty, so a subclass can override only the events it needs.
 */
package unnamed;

public class TaskListener {

    public void onStart(Task task) {}

    public void onError(Task task,Exception e) {}

    public void onDownload(Task task) {}

    public void onComplete(Task task) {}

    public void onStop(Task task) {}




}
