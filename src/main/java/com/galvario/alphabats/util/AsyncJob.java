/*
 * Runs a callback's background work on a private single-thread executor, then posts its completion
 * step to the main thread's looper. Jobs queued by repeated execute calls run one at a time, in
 * order. stopExecution clears the callback, shuts down the executor and drops pending main-thread
 * posts, so a job already running gets no completion call.
 */
package com.galvario.alphabats.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncJob {

    ExecutorService executor;
    Handler mainHandler;
    private AsyncCallBack asyncCall;
    public AsyncJob(AsyncCallBack asyncCall) {
        this.asyncCall = asyncCall;
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }




    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            5,
            128,
            1,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>()
    );


    public void execute() {
        try{
            if(null!=executor){
                executor.execute(() -> {
                    // The callback is read once into a local, so a concurrent stopExecution cannot
                    // null it between the check and the call.
                    AsyncCallBack call = asyncCall;
                    if(null!=call){
                        call.doInBackground();
                    }
                    mainHandler.post(()->{
                        // Checked again on the main thread, so a job stopped after its background
                        // step skips onPostExecute.
                        if(null!=asyncCall){
                            asyncCall.onPostExecute();
                        }
                    });
                });
            }

        }catch(Exception e){
            // After stopExecution, the shut-down executor rejects new tasks, and that exception is
            // logged here.
            Log.e("AsyncHappy", ""+e.toString());
        }
    }


    public void stopExecution(){
        asyncCall=null;
        if(null!=executor){
            executor.shutdown();
        }
        if(null!=mainHandler){
            mainHandler.removeCallbacksAndMessages(null);
        }
    }


    public interface AsyncCallBack{
        void doInBackground();
        void onPostExecute();
    }
}
