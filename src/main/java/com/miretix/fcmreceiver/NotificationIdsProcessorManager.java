/*
 * Runs as a WorkManager job that empties the "processed_notifications" preferences file, sets the
 * "isTimeOut" flag back to false through PreferenceUtil, and reports success. If an Exception is
 * thrown along the way, it is passed to ErrorLogger with this class and method name, and the job
 * reports failure.
 */
package com.miretix.fcmreceiver;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.miretix.PreferenceUtil;
import com.miretix.ErrorLogger;

public class NotificationIdsProcessorManager extends Worker {

    public final Context context;

    public NotificationIdsProcessorManager(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
            SharedPreferences sharedPreferences = context.getSharedPreferences("processed_notifications", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // apply() writes to disk asynchronously, so success can be returned before the cleared
            // file is persisted.
            editor.apply();
            preferenceUtil.putBoolean("isTimeOut",false);
            return Result.success();
        }catch (Exception e){
            ErrorLogger.logError(context,e.toString(),NotificationIdsProcessorManager.class.getSimpleName(),"doWork");
        }
        return Result.failure();
    }
}
