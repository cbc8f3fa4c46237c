// Stand-in for com.bokecc.projection.ProjectionUtils (CC casting SDK, not served by any registry).
package com.bokecc.projection;

public class ProjectionUtils {
    public static boolean isNull(Object o) {
        return o == null;
    }
}
