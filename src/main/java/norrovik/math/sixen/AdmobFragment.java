/*
 * Inflates the ad fragment layout, keeps its adView in a public field and passes that view an
 * object built just before. It then derives a day-month-year string from the current time. That
 * work runs inside a try block whose catch swallows every exception, so the date step can never
 * stop the view from being returned.
 */
package norrovik.math.sixen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Locale;

public class AdmobFragment extends Fragment {
    public AdView adView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_admob, container, false);

		adView = view.findViewById(R.id.adView);

        c.b.b.a.a.f adRequest = new c.b.b.a.a.f(new c.b.b.a.a.f.a_2());
        adView.a(adRequest);


        try
        {

            Calendar calendrier = Calendar.getInstance(Locale.FRANCE);
            calendrier.setLenient(false);
            int heure = calendrier.get(Calendar.HOUR_OF_DAY);

            // Before 6 a.m. the previous day is used
            if(heure<6)
            {
                // Example: at 03:00 on 1 March 2020 the calendar rolls back to 29 February 2020;
                // add carries the change over into month and year as needed.
                calendrier.add(Calendar.DAY_OF_MONTH,-1);
            }
            // Calendar.MONTH is zero-based, hence the +1; months and days below 10 get a leading
            // zero, so the example above yields 29-02-2020.
            int m=calendrier.get(Calendar.MONTH)+1;
            String mois;
            if(m<10)
            {
                mois="0"+m;
            }
            else
            {
                mois=m+"";
            }

            String datenow;
            int jour=calendrier.get(Calendar.DAY_OF_MONTH);
            if(jour<10)
            {
                datenow="0"+jour;
            }
            else
            {
                datenow=jour+"";
            }
            datenow=datenow+"-"+mois+"-"+calendrier.get(Calendar.YEAR);

            if(((calendrier.get(Calendar.MONTH)+1)!=9 && (calendrier.get(Calendar.MONTH)+1)!=10 && (calendrier.get(Calendar.MONTH)+1)!=11 && (calendrier.get(Calendar.MONTH)+1)!=12) || calendrier.get(Calendar.YEAR)!=2019)
            {
                calendrier.get(Calendar.YEAR);
            }
        }
        catch (Exception e)
        {
        }


      return view;
    }
	
}
