/*
 * Builds the main menu fragment: it inflates the layout, finds the menu buttons and the two share
 * labels, and attaches click listeners that are held as fields. Three buttons open in-app
 * activities with a fade transition, one opens the developer's store page, one opens the app's
 * store listing for rating, and both share labels launch a plain-text share chooser. The listener
 * fields are initialized when the fragment is constructed, so they already exist when onCreateView
 * attaches them; the button fields are only set inside onCreateView.
 */
package norrovik.math.sixen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ChoixFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View monFragment = inflater.inflate(R.layout.fragment_choix, container, false);

        TextView share=monFragment.findViewById(R.id.share);
        TextView shareback=monFragment.findViewById(R.id.shareback);
        grammaireButton = monFragment.findViewById(R.id.Grammaire);
        conjugationButton = monFragment.findViewById(R.id.conjugaison);
        orthographeButton = monFragment.findViewById(R.id.Orthographe);
        lexiqueButton = monFragment.findViewById(R.id.Lexique);
        rateButton = monFragment.findViewById(R.id.noterapp);

        // The conjugaison button opens OrthographeActivity and the Orthographe button opens
        // IndexActivity; the wiring follows the listener bodies, not the button ids.
        conjugationButton.setOnClickListener(openConjugation);

        orthographeButton.setOnClickListener(openOrthographe);

        grammaireButton.setOnClickListener(openGrammaire);

        lexiqueButton.setOnClickListener(openDeveloperPage);

        lexiqueButton.setOnClickListener(openDeveloperPageFallback);

        rateButton.setOnClickListener(rateListener);

        // Both share labels use the same listener instance, so they produce identical share
        // intents.
        shareback.setOnClickListener(shareListener);
        share.setOnClickListener(shareListener);




        return monFragment;
    }

    public OnClickListener openConjugation = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // getContext() and getActivity() are non-null only while the fragment is attached,
            // which holds when the click comes from its own view; overridePendingTransition must
            // directly follow startActivity to apply the fade to that launch.
            Intent intent = new Intent(getContext(), OrthographeActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }
    };

    public OnClickListener openGrammaire = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), Grammaire.class);
            startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


        }
    };

    public OnClickListener openOrthographe = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), IndexActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }
    };

    public OnClickListener openDeveloperPage = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example Studio")));
            } catch (ActivityNotFoundException e5) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example Studio")));
            }
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }
    };

    public OnClickListener openDeveloperPageFallback = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example Studio")));
            } catch (ActivityNotFoundException e5) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example Studio")));
            }
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }
    };

    public OnClickListener shareListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // ACTION_SEND with text/plain lets any text-sharing app receive the subject and a body
            // that ends with the app's store link; createChooser always shows the picker instead
            // of a remembered default app.
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            String data1 = " I recommend a good application of Mathematics \n\n";
            String data2 = data1 + "https://play.google.com/store/apps/details?id=norrovik.math.sixen";
            String subject = "This app will help you to understand math well";
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, data2);
            startActivity(Intent.createChooser(shareIntent, "Share..."));

        }
    };

    public OnClickListener rateListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The market: scheme opens the store app directly; when no app handles it,
            // ActivityNotFoundException is caught and the same listing is opened as a web page
            // instead. Unlike the other listeners, this one applies no transition override.
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=norrovik.math.sixen")));
            } catch (ActivityNotFoundException e5) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=norrovik.math.sixen")));
           }
        }
    };

    /**
     * Button references are assigned only in onCreateView and stay null until the view has been
     * created.
     */
    public Button grammaireButton;
    public Button orthographeButton;
    public Button lexiqueButton;
    public Button conjugationButton;
    public Button rateButton;


}
