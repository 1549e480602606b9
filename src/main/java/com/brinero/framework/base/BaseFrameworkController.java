/*
 * Runs named tasks one at a time on a dedicated background thread that drains a priority queue,
 * and separately runs plain tasks on a pool of five threads. Queued commands are ordered
 * foreground first, then by creation order. A command is dropped when one with the same
 * description is already queued or running. The same object also keeps a thread-safe set of
 * listeners of type T.
 */
package com.brinero.framework.base;

import android.os.Process;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseFrameworkController<T> implements Runnable {
    /**
     * Used only by execute, whose tasks bypass the command queue and may run concurrently, up to
     * five at once.
     */
    private final ExecutorService mThreadPool = Executors.newFixedThreadPool(5);
    private Set<T> mListeners;
    /**
     * Static, so command sequence numbers rise across all controller instances, not per
     * controller.
     */
    private static AtomicInteger sequencing = new AtomicInteger(0);

    public static final String TAG = "FrameworkController";
    private BlockingQueue<BaseFrameworkController<T>.Command> mCommands = new PriorityBlockingQueue<>();

    private final Thread mThread;

    /**
     * Set by the worker thread and read by putCommand to skip a duplicate of the running command;
     * cleared after a command finishes normally.
     */
    private Command currentCommand;

    public BaseFrameworkController() {
        mListeners = new CopyOnWriteArraySet<>();
        // The worker starts inside the constructor, so it may begin waiting on the queue before a
        // subclass constructor has finished.
        mThread = new Thread(this);
        mThread.setName(TAG);
        mThread.start();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        for (; ; ) {
            // peek leaves the head in the queue, so the finally block removes it after it runs;
            // when the queue is empty, take blocks until a command arrives and removes it itself.
            BaseFrameworkController<T>.Command command = mCommands.peek();
            try {
                if (command == null) {
                    command = mCommands.take();
                }
                currentCommand = command;
                if (command != null) {
                    String description = command.description;
                    Log.d("FrameworkController", "will execute command --> " + description);
                    command.runnable.run();
                }
                currentCommand = null;
            } catch (Exception e) {
                Log.d("FrameworkController", e.toString());
            } finally {
                if (command != null) {
                    mCommands.remove(command);
                }
            }
        }
    }

    public void execute(final Runnable runnable) {
        mThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void clearCommands() {
        mCommands.clear();
    }

    /**
     * With a non-null listener, returns a new HashSet of the registered listeners plus that one,
     * leaving the registered set unchanged; with null, returns the live registered set itself.
     */
    public Set<T> getListeners(T listener) {
        Set<T> listeners;
        if (listener == null) {
            listeners = mListeners;
        } else {
            listeners = new HashSet<>(mListeners);
            listeners.add(listener);
        }
        return listeners;
    }

    public Set<T> getListeners() {
        return mListeners;
    }

    private void put(String description, Runnable runnable) {
        putCommand(mCommands, description, runnable, true);
    }
    private void putBackground(String description, Runnable runnable) {
        putCommand(mCommands, description, runnable, false);
    }

    /**
     * Deduplicates by description: a description matching the running command or any queued one is
     * ignored, so the first runnable queued under a name wins. The priority queue is unbounded, so
     * put does not wait.
     */
    private void putCommand(BlockingQueue<BaseFrameworkController<T>.Command> commands,
                               String description, Runnable runnable, boolean isForeground) {
        try {
            if ((currentCommand != null) && (currentCommand.description.equals(description))) {
                return;
            }

            boolean add = true;
            for (BaseFrameworkController<T>.Command command : commands) {
                if (command.description.equals(description)) {
                    add = false;
                    break;
                }
            }
            if (add) {
                BaseFrameworkController<T>.Command command = new Command();
                command.runnable = runnable;
                command.description = description;
                command.isForeground = isForeground;
                commands.put(command);
            }
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }

    public void addListener(T t) {
        mListeners.add(t);
    }

    public void removeListener(T t) {
        mListeners.remove(t);
    }

    class Command implements Comparable<BaseFrameworkController<T>.Command> {
        public Runnable runnable;
        public String description;
        private int sequence;
        boolean isForeground;

        public Command() {
            sequence = BaseFrameworkController.sequencing.getAndIncrement();
        }

        /**
         * Foreground sorts before background; within the same kind, the lower sequence comes
         * first. Example: a background command with sequence 2 and a foreground one with sequence
         * 5 waiting together run foreground first.
         */
        @Override
        public int compareTo(Command command) {
            if (command.isForeground && !this.isForeground) {
                return 1;
            } else if (!command.isForeground && this.isForeground) {
                return -1;
            }
            return this.sequence - command.sequence;
        }

    }
}
