/*
 * Watches a pass code field of CreatePassCodeActivity. On each text change it asks the activity's
 * validator whether the current code has the activity's required length. When it does, focus goes
 * to the activity's next field after a delay taken from an integer resource. The before and after
 * hooks do nothing.
 */
package app.passcode.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.createpass.view.CreatePassCodeActivity;

public class PassCodeTextWatcher implements TextWatcher {

    public final CreatePassCodeActivity activity;

    public PassCodeTextWatcher(CreatePassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Once the pass code has its full length, move the focus after the configured delay.
        if(CreatePassCodeActivity.getValidator(activity).hasLength(CreatePassCodeActivity.getPassCode(activity), CreatePassCodeActivity.getPassCodeLength(activity)))
            CreatePassCodeActivity.getNextField(activity).postDelayed(() -> CreatePassCodeActivity.getNextField(activity).requestFocus(), activity.getResources().getInteger(R.integer.pass_code_wait_time));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
