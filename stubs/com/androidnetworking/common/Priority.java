// Stand-in for Fast Android Networking's common.Priority (only HIGH is used).
package com.androidnetworking.common;

import com.android.volley.Request;

public enum Priority {
    HIGH(Request.Priority.HIGH);

    final Request.Priority volleyPriority;

    Priority(Request.Priority volleyPriority) {
        this.volleyPriority = volleyPriority;
    }
}
