/*
 * Holds two lists of task entries, daily_task and new_task, inside list, after the envelope;
 * task_points is a string, task_type and is_done are integers.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

import java.util.List;

public class NewTaskList extends Base {
    public ListBean list;

    public static class ListBean {
        public List<DailyTaskBean> daily_task;
        public List<DailyTaskBean> new_task;

        public static class DailyTaskBean {
            public String task_id;
            public String task_name;
            public String task_icon;
            public String task_points;
            public int task_type;
            public int is_done;
        }
    }
}
