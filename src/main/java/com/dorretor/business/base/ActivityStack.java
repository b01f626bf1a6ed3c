/*
 * Keeps one process-wide stack of activities and lets callers finish them all, read the most
 * recently pushed one, look one up by class name, or end the whole process. The stack is static,
 * created on the first push and set back to null by finishAll, so every reader checks for null
 * first. Push, remove, finishAll and getTopActivity share the instance lock.
 */
package com.dorretor.business.base;

import android.app.Activity;
import android.content.ComponentName;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    /**
     * Null before the first push and again after finishAll; the next push creates a fresh stack.
     */
    private static Stack<Activity> stack;
    private static ActivityStack instance;
    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public synchronized void push(Activity activity) {
        if (stack == null) {
            stack = new Stack<>();
        }
        stack.add(activity);
    }

    public void exit() {
        try {
            finishAll();
            // Runs only after finishAll has finished and cleared every activity.
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
            System.exit(0);

        } catch (Exception e) {
            stack.clear();
            e.printStackTrace();
        }
    }

    public synchronized void finishAll() {
        if (stack != null) {
            Iterator it = stack.iterator();
            while (it.hasNext()) {
                Activity iter = (Activity) it.next();
                iter.finish();
            }
            stack.clear();
            stack = null;
        }
    }

    public Stack<Activity> getStack() {
        return stack;
    }

    public synchronized Activity getTopActivity() {
        if (stack != null && !stack.isEmpty()) {
            // lastElement is the most recently pushed activity still present.
            return (Activity) stack.lastElement();
        }
        return null;
    }

    public boolean containsActivity(String activityName) {

        boolean isContainerFound = false;
        // Reads the static stack through the singleton, without taking the lock.
        Stack activityList = ActivityStack.getInstance().getStack();
        if (activityList != null && !activityList.isEmpty()) {
            int size = activityList.size();
            for (int i = 0; i < size; i++) {
                Activity activityInfo = (Activity) activityList.get(i);

                String targetActivityClassName = "";

                ComponentName frontActivityInfo = activityInfo.getComponentName();
                if (frontActivityInfo != null && frontActivityInfo.getClassName() != null)

                    targetActivityClassName = frontActivityInfo.getClassName();

                // An exact match on the fully qualified class name, so "MainActivity" does not
                // match "com.example.MainActivity".
                if (targetActivityClassName.equals(activityName)) {
                    isContainerFound = true;
                    break;
                }

            }
        }
        return isContainerFound;
    }

    public synchronized void remove(Activity activity) {
        if (activity != null && stack != null && !stack.empty()) {
            // Removes the first equal entry; an activity not in the stack leaves it unchanged.
            stack.remove(activity);
        }
    }


}
