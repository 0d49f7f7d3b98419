package hugh.android.app.adsmogo.mriad.view;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.util.L;

final class BackgroundTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        L.i("AdsMOGO SDK", "background touch called");
        return true;
    }
}
