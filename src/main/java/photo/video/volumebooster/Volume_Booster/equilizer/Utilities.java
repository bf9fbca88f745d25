/*
 * Static helpers that turn frequencies and millisecond times into display text and convert between
 * a playback position and a 0–100 progress value.
 */
package photo.video.volumebooster.Volume_Booster.equilizer;

import android.util.Log;

public class Utilities {
    public static String changerTitleNumberHZ(int number){
        // Values under 1000 print as whole hertz, so 60 gives "60 Hz"; larger ones round to
        // kilohertz, so 14000 gives "14 kHz" and 1500 gives "2 kHz".
        float number_temp  =  number/(float)1000;
        String result="";
        if(number_temp < 1) result = number + " Hz";
        else {
            result = Math.round(number_temp) +" kHz";
        }
        return result;
    }
    /**
     * The result holds only an optional hours prefix and the minutes: 3,725,000 ms gives hours 1
     * and minutes 2, so "1:2".
     */
    public static String milliSecondsToMinius(long millliSeconds){
        String timmerString="";
        String secondsString="";
        int hours = (int) (millliSeconds / (60 * 60 * 1000));
        int milliseconds = (int) (millliSeconds % (60*60*1000));
        int minutes = milliseconds / (60 * 1000);
        milliseconds = (int) (millliSeconds % (60*60*1000)%(60*1000));
        int seconds = milliseconds / 1000;
        if(hours > 0 ) timmerString =  hours+":" ;
        if(seconds < 10) secondsString = "0" + seconds;
        else secondsString = ""+seconds;
        timmerString += minutes;
        return timmerString;
    }
    public static String milliSecondsToTimer(long milliseconds){
        String finalTimerString="";
        String secondsString="";
        int hours = (int)(milliseconds / (60*60*1000));
        int minutes = (int) (milliseconds % (60*60*1000)) / (60*1000);
        int seconds = (int) (milliseconds % (60*60*1000) % (60*1000) / (1000));
        if( hours > 0){
            finalTimerString = hours + ":";
        }
        if(seconds < 10) secondsString = "0" + seconds;
        else{
            secondsString = "" + seconds;
        }
        // Seconds are zero-padded but minutes are not: 3,725,000 ms gives "1:2:05" and 65,000 ms
        // gives "1:05".
        finalTimerString = finalTimerString + minutes + ":" + secondsString ;
        return finalTimerString;
    }
    public static int getProgressPercentage(long currentDuration,long totalDuration){
        Double percentage= Double.valueOf(0);
        // Both durations are cut to whole seconds first, so 90,500 of 180,000 ms gives 90/180,
        // which is 50; a total under one second divides by zero, and intValue turns the NaN or
        // infinity into 0 or Integer.MAX_VALUE.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        percentage = (((double)currentSeconds)/ totalSeconds) * 100;
        Log.d("currentDuration", "currentDuration = " +percentage.intValue());
        return percentage.intValue();
    }

    public static int progressToTimer(int progress, int totalDuration){
        int currentDuration = 0;
        // The total is cut to whole seconds before scaling, so progress 50 of 180,500 ms gives 90
        // s, returned as 90000 ms.
        totalDuration = totalDuration / 1000;
        currentDuration = (int)((((double)progress)/100)*totalDuration);

        return currentDuration*1000;
    }
}
