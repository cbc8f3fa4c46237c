// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions 10+, not served by Maven
// Central): told which permissions were granted (all: every one asked for) and which were denied
// (never: the user also ticked "don't ask again").
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
