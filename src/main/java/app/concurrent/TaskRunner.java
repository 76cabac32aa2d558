/*
 * Background Runnable that calls the task and posts a TaskResultPoster carrying the result to the
 * handler, so the UI refresh runs on the handler's thread. If the call throws, the stack trace is
 * printed and nothing is posted.
 */
package app.concurrent;

import android.os.Handler;

import app.ui.listener.DeleteFilesTask;

public class TaskRunner<R> implements Runnable {

    public final TaskCallable<R> task;

    public final Handler handler; // receives the result poster

    public TaskRunner(Handler handler, TaskCallable<R> callable){
        this.handler=handler;
        this.task =callable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // The task must be a DeleteFilesTask, or this cast throws ClassCastException outside the
        // try block.
        DeleteFilesTask deleteTask = (DeleteFilesTask) task;
        try{
            R result= (R) deleteTask.call();
            handler.post(new TaskResultPoster<R>(task,result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
