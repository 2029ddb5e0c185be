/*
 * Receives drag events on drop-target views and passes the drag start, the drop and the drag end
 * to an ActionDragDrop owner. The dragged view arrives as the drag's local state; MyTouchListener
 * sets the touched view there when it calls startDrag. The dragged view is hidden when the drag
 * starts and shown again after the drag ends. After removeCallBack, events are still handled but
 * no longer reported to the owner.
 */
package com.galvario.alphabats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public class MyDragListener implements View.OnDragListener {

    /**
     * Set to null by removeCallBack; each callback below checks for null before it is invoked.
     */
    ActionDragDrop actionDragDropListener;
    /**
     * Records the view hidden at the drag start, so the drag end restores that same view.
     */
    View dragSourceView;
    /**
     * Keeps its last value across drags: when an event has no local state, the view from an
     * earlier event is used.
     */
    View draggedView = null;
    public boolean matched = false;

    public interface ActionDragDrop {
        void actionDragStarted(View target, View dragged, DragEvent event);
        void actionDrop(View target, View dragged, DragEvent event);
        void actionDragEnded(View target, View dragged, DragEvent event);
    }

    public interface EnableCallback {
        void onEnable();
    }

    EnableCallback enableCallback;


    /**
     * The cast throws ClassCastException unless the context, or the fragment below, implements
     * ActionDragDrop.
     */
    public MyDragListener(Context context) {
        this.actionDragDropListener = (ActionDragDrop) context;
    }

    public MyDragListener(Fragment fragment) {
        this.actionDragDropListener = (ActionDragDrop) fragment;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {

        if (event.getLocalState() != null) {
            draggedView = (View) event.getLocalState();
        }

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                Log.e("ACTION_DRAG_STARTED", "---");
                // Alpha 0 hides the real view while its drag shadow follows the finger.
                if(draggedView!=null) {
                    draggedView.setAlpha(0f);
                    dragSourceView = draggedView;
                    if(actionDragDropListener!=null)
                        actionDragDropListener.actionDragStarted(view, dragSourceView, event);
                }
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                Log.e("ACTION_DRAG_ENTERED", "---");
                //do nothing
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                Log.e("ACTION_DRAG_EXITED", "---");
                //do nothing
                break;

            case DragEvent.ACTION_DROP:
                // The drop passes the target view and the dragged view to the owner, which decides
                // whether they match.
                if(draggedView!=null){
                    if (actionDragDropListener != null)
                        actionDragDropListener.actionDrop(view, draggedView, event);
                }
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                // Copied into a final local so the posted Runnable can use it after onDrag has
                // returned.
                final View endedView = dragSourceView;
                if (endedView != null) {
                    if (endedView != null) {
                        // The alpha reset is posted to the current thread's looper, so it runs
                        // after this event has finished dispatching rather than during it.
                        new Handler(Looper.myLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                endedView.setAlpha(1);
                            }
                        });

                    }

                    if(actionDragDropListener!=null)
                        actionDragDropListener.actionDragEnded(view, draggedView, event);
                }
                break;

            default:
                break;
        }
        // Returning true for ACTION_DRAG_STARTED makes this view receive the rest of the drag's
        // events. For ACTION_DROP, true reports the drop as accepted.
        return true;
    }

    public void removeCallBack() {
        if (actionDragDropListener != null)
            actionDragDropListener = null;
    }

    public void attachEnableCallBack(EnableCallback callback) {
        enableCallback = callback;
    }
}
