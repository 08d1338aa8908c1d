/*
 * Holds nested task lists after the envelope, and a comparator that sorts tasks by taskOrder.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

import java.util.Comparator;
import java.util.List;

/**
 * Tasks still pending today, one list per task type (list.get(taskType)).
 */
public class MyTask extends Base {
    /**
     * The comparator holds no state, so this one static instance can serve every sort.
     */
    public static Comparator<Task> taskOrderComparator = new Comparator<Task>() {
        @Override
        public int compare(Task first, Task second) {
            // It compares rather than subtracts, so extreme taskOrder values cannot overflow;
            // orders 2 and 5 give -1, which puts 2 first.
            return first.taskOrder < second.taskOrder ? -1 : (first.taskOrder == second.taskOrder ? 0 : 1);
        }
    };

    public List<List<Task>> list;

    public static class Task {
        public String taskId;
        public String taskDate;
        public int taskType;
        public int taskOrder;
        public long taskValue;
    }
}
