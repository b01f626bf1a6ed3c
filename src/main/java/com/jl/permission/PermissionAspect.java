/*
 * Wraps Android permission requests and result callbacks with AspectJ around advice. A request
 * proceeds only when allowRequest finds a permission whose last recorded time is older than the
 * configured interval; otherwise it is skipped without notice. Result callbacks record the current
 * time for every permission and join the tips of the denied ones. They pass that text to the
 * configured OnHandleListener and then always proceed to the original method.
 */
package com.jl.permission;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 *
 *
 *
 * 切面：包含多个连接点的集合；对一些问题进行横向切分
 * 连接点：在程序执行过程中某个特定的点，比如：某方法调用的时候或者处理异常的时候
 * 切点：在特定的连接点执行通知的判定表达式
 * 通知：在切面的某个特定连接点执行的动作
 *
 *
 */

@Aspect
public class PermissionAspect {

    /**
     * Fragment.requestPermissions takes the permission array first; if that argument is not a
     * String[], the original call is not run.
     */
    @Around("execution(* androidx.fragment.app.Fragment.requestPermissions(..))")
    public void fragmentRequestPermissions(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint.getArgs()[0] instanceof String[]){
            String[] permissions = (String[]) joinPoint.getArgs()[0];
            if (allowRequest(permissions)) {
                //被切的方法
                joinPoint.proceed();
            }
        }
    }

    /**
     * ActivityCompat.requestPermissions takes the activity first and the array second, hence index
     * 1.
     */
    @Around("execution(* androidx.core.app.ActivityCompat.requestPermissions(..))")
    public void activityRequestPermissions(ProceedingJoinPoint joinPoint) throws Throwable  {
        if (joinPoint.getArgs()[1] instanceof String[]){
            String[] permissions = (String[]) joinPoint.getArgs()[1];
            if (allowRequest(permissions)) {
                //被切的方法
                joinPoint.proceed();
            }
        }
    }

    /**
     * Arguments are request code, permissions and grant results; the timestamp is stored when the
     * result arrives, not when the request is made.
     */
    @Around("execution(* androidx.fragment.app.Fragment.onRequestPermissionsResult(..))")
    public void fragmentRequestPermissionsResult(ProceedingJoinPoint joinPoint) throws Throwable  {
        if (joinPoint.getArgs()[1] instanceof String[] && joinPoint.getArgs()[2] instanceof int[]){
            String[] permissions = (String[]) joinPoint.getArgs()[1];
            int[] grantResults = (int[]) joinPoint.getArgs()[2];

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < permissions.length; i++) {
                //更新权限获取时间
                PermissionAgent.putPermissionsDuringTime(permissions[i], System.currentTimeMillis());

                String permissionTip = PermissionAgent.getPermissionTip(permissions[i]);
                // Example: with two permissions, the first denied with tip A and the second
                // granted, the text is A followed by a full-width comma, and the trailing comma is
                // kept.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED && !TextUtils.isEmpty(permissionTip)) {
                    sb.append(permissionTip);
                    sb.append("，");
                }
            }
            // Nothing is shown when no denied permission had a tip, because
            // showPermissionsTipDialog ignores empty text.
            showPermissionsTipDialog(sb.toString());
        }

        //被切的方法
        joinPoint.proceed();
    }

    /**
     * Same handling as the fragment result advice, matched on the activity callback interface.
     */
    @Around("execution(* androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback.onRequestPermissionsResult(..))")
    public void activityRequestPermissionsResult(ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint.getArgs()[1] instanceof String[] && joinPoint.getArgs()[2] instanceof int[]){
            String[] permissions = (String[]) joinPoint.getArgs()[1];
            int[] grantResults = (int[]) joinPoint.getArgs()[2];

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < permissions.length; i++) {
                //更新权限获取时间
                PermissionAgent.putPermissionsDuringTime(permissions[i], System.currentTimeMillis());

                String permissionTip = PermissionAgent.getPermissionTip(permissions[i]);
                if (grantResults[i] == PackageManager.PERMISSION_DENIED && !TextUtils.isEmpty(permissionTip)) {
                    sb.append(permissionTip);
                    sb.append("，");
                }
            }
            showPermissionsTipDialog(sb.toString());
        }
        //被切的方法
        joinPoint.proceed();
    }

    /**
     * @param ps
     * @return true 至少有一个权限距上次申请已超过允许的时间间隔
     */
    private boolean allowRequest(String[] ps) {
        // Returns true at the first permission whose elapsed time exceeds the interval. Example:
        // with interval 60000 and now 100000, a stored 50000 gives 50000, which is not greater, so
        // the next permission is checked; a stored 30000 gives 70000 and returns true. An empty
        // array returns false.
        for (String p : ps) {
            long during = PermissionAgent.getPermissionsDuringTime(p);
            if (System.currentTimeMillis() - during > PermissionAgent.getConfig().getDuringTime()) {
                return true;
            }
        }
        return false;
    }

    private void showPermissionsTipDialog(String permissionTip) {
        if (TextUtils.isEmpty(permissionTip)){
            return;
        }
        // Throws NullPointerException if no handle listener was configured.
        PermissionAgent.getConfig().getHandleListener().onPermissionsTip(permissionTip);
    }
}
