/*
 * Starts a drag when a view is touched down and passes the touch-down, touch-move and touch-up
 * events to an ActionTouch owner. The drag carries the view's tag as plain-text ClipData and the
 * view itself as local state, which MyDragListener reads to find out which view is being dragged.
 */
package com.galvario.alphabats;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvario.alphabats.media.MyMediaPlayer;

public class MyTouchListener implements View.OnTouchListener {

    ActionTouch actionTouchListener;

    public interface ActionTouch {
        void actionTouchDown(View v, MotionEvent e);
        void actionTouchMove(View v, MotionEvent e);
        void actionTouchUp(View v, MotionEvent e);
    }


    /**
     * The cast throws ClassCastException unless the context, or the fragment below, implements
     * ActionTouch.
     */
    public MyTouchListener(Context context) {
        this.actionTouchListener = (ActionTouch) context;
    }

    public MyTouchListener(Fragment fragment) {
        this.actionTouchListener = (ActionTouch) fragment;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch(motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                try{
                    // A view with no tag throws here. The catch below swallows the exception, so
                    // no sound plays, no drag starts and actionTouchDown is not called.
                    String dragData = view.getTag().toString();

                    if(dragData!=null) {
                        ClipData.Item item = new ClipData.Item(dragData);
                        MyMediaPlayer.getInstance(view.getContext()).playSound(R.raw.click);
                        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData clipData = new ClipData(view.getTag().toString(), clipDescription, item);
                        View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);

                        // Passing the view as local state lets every drop target get it back
                        // through DragEvent.getLocalState.
                        view.startDrag(clipData, shadow, view, View.DRAG_FLAG_OPAQUE);

                        actionTouchListener.actionTouchDown(view, motionEvent);
                    }
                }catch (Exception e){}
                Log.e("ACTION_DOWN", "---");
                break;
            case MotionEvent.ACTION_MOVE:
                actionTouchListener.actionTouchMove(view, motionEvent);
                break;
            case MotionEvent.ACTION_UP:
                // Visibility and alpha are restored before the owner is told of the touch-up, so
                // the owner always sees the view shown.
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1f);

                actionTouchListener.actionTouchUp(view, motionEvent);
                Log.e("ACTION_UP", "---");
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling also runs.
        return false;

    }
}
