/*
 * Builds one flash-card page from a Bundle. newInstance stores each value under its own key.
 * onCreateView reads the values back to fill the background, letter, picture and name, and onClick
 * reads the flags and sound ids again on every tap. No page data is kept in fields, so a page the
 * system recreates looks and sounds the same. The one field, mediaPlayer, is made per view and
 * shares MyMediaPlayer's process-wide list of clips.
 */
package com.galvario.alphabats.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvario.alphabats.R;
import com.galvario.alphabats.media.MyMediaPlayer;

/**
 * One flash card page: the letter and the picture with its name, on the card's colour, each
 * tilted as given. Tapping the letter says its name and tapping the picture says its word, each
 * when its flag allows. Everything is read from the arguments, because the pager may rebuild the
 * page from saved state.
 */
public class MyImageFragmentABC extends Fragment implements View.OnClickListener
{
    private MyMediaPlayer mediaPlayer;

    public static MyImageFragmentABC newInstance(int position, int imageResourceId, int imageResourceForId,
                                                 boolean imageSoundIdFlag, int imageSoundId,
                                                 boolean imageNameSoundIDFlag, int imageNameSoundID,
                                                 int imageName, int imageBackgroundColor, int imageRotation,
                                                 int imageAlphaRoation, int pos, int imageType)
    {
        // Each key must match the one read in onCreateView or onClick exactly. A mismatched key
        // reads back as 0 or false, which gives a missing image or a silent tap.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("imageResourceId", imageResourceId);
        args.putInt("imageResourceForId", imageResourceForId);
        args.putBoolean("imageSoundIdFlag", imageSoundIdFlag);
        args.putInt("imageSoundId", imageSoundId);
        args.putBoolean("imageNameSoundIDFlag", imageNameSoundIDFlag);
        args.putInt("imageNameSoundID", imageNameSoundID);
        args.putInt("imageName", imageName);
        args.putInt("imageBackgroundColor", imageBackgroundColor);
        args.putInt("imageRotation", imageRotation);
        args.putInt("imageAlphaRoation", imageAlphaRoation);
        args.putInt("pos", pos);
        args.putInt("imageType", imageType);
        // The arguments are set before the fragment is returned, because requireArguments throws
        // when none were set.
        MyImageFragmentABC fragment = new MyImageFragmentABC();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle args = requireArguments();
        mediaPlayer = new MyMediaPlayer(requireContext());
        View view = inflater.inflate(R.layout.flash_card_page, container, false);
        // The value is used as a resource id, not as a colour int, since it goes to
        // setBackgroundResource.
        view.setBackgroundResource(args.getInt("imageBackgroundColor"));

        ImageView letter = view.findViewById(R.id.imgLetter);
        letter.setImageResource(args.getInt("imageResourceId"));
        // Angles are in degrees. The letter takes imageAlphaRoation and the picture takes
        // imageRotation.
        letter.setRotation(args.getInt("imageAlphaRoation"));
        letter.setOnClickListener(this);

        ImageView picture = view.findViewById(R.id.imgPicture);
        picture.setImageResource(args.getInt("imageResourceForId"));
        picture.setRotation(args.getInt("imageRotation"));
        picture.setOnClickListener(this);

        ((TextView) view.findViewById(R.id.txtName)).setText(args.getInt("imageName"));
        return view;
    }

    @Override
    public void onClick(View v)
    {
        Bundle args = requireArguments();
        // Only the two images carry this listener, so any view that is not the letter is the
        // picture.
        boolean isLetter = v.getId() == R.id.imgLetter;
        if (args.getBoolean(isLetter ? "imageNameSoundIDFlag" : "imageSoundIdFlag"))
        {
            v.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.zoom));
            // Stops every clip MyMediaPlayer is playing, from any screen, so quick taps do not
            // stack sounds. The zoom and the sound run only when the matching flag is true.
            mediaPlayer.StopMp();
            mediaPlayer.playSound(args.getInt(isLetter ? "imageNameSoundID" : "imageSoundId"));
        }
    }
}
