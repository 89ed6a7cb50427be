/*
 * Themes and labels a sign-in form with two text inputs, three buttons and a description text. The
 * setters mark bit 0x1 for colors or 0x2 for strings and call k(). d() takes and clears the flags
 * under the lock. It then recolors the inputs when mask 5 matches and sets hints and labels when
 * mask 6 matches. The constructor sets the initial bit 0x4, which falls in both masks, so the
 * first pass does both.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class SignInBinding extends FormInputBinding2 {

    public long dirtyFlags = -1L;
    public final TextView descriptionText;

    public SignInBinding(View view) {
        // The layout yields seven slots: the scroll view at 0, the description at 1, the inputs at
        // 2 and 3, and the buttons at 4 to 6.
        this(view, r4.i_2.h(view, 7, null));
    }

    private SignInBinding(View view, Object[] bindings) {
        super(view,
                (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[3],
                (MaterialButton) bindings[5],
                (MaterialButton) bindings[6],
                (MaterialButton) bindings[4]);
        firstInput.setTag(null);
        secondInput.setTag(null);
        firstButton.setTag(null);
        secondButton.setTag(null);
        thirdButton.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        descriptionText = (TextView) bindings[1];
        descriptionText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4l;
        }
        k();
    }

    @Override
    public final void d() {
        long dv;
        synchronized (this) {
            dv = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Colors and strings are read from colors2 and strings2, which are the fields the two
        // setters in this class assign.
        Colors c = colors2;
        LocalizableStrings t = strings2;
        android.content.Context f = e.getContext();

        // v becomes the hint color and v1 the typed-text color. Both stay 0 while colors is null.
        int v = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "textColorTertiary") : 0)
                : 0;

        int v1 = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "textColorSecondary") : 0)
                : 0;

        // Each string is null when strings is null or its bit is not pending. A null hint clears
        // the input's hint.
        String v3 = ((dv & 6) != 0)
                ? ((t != null) ? t.c(f, "sigin_password_placeholder") : null)
                : null;

        String v4 = ((dv & 6) != 0)
                ? ((t != null) ? t.c(f, "signin_button") : null)
                : null;

        String v6 = ((dv & 6) != 0)
                ? ((t != null) ? t.c(f, "sigin_email_placeholder") : null)
                : null;

        String v7 = ((dv & 6) != 0)
                ? ((t != null) ? t.c(f, "signin_description") : null)
                : null;

        String v8 = ((dv & 6) != 0)
                ? ((t != null) ? t.c(f, "signin_registration") : null)
                : null;

        String v9 = ((dv & 6) != 0)
                ? ((t != null) ? t.c(f, "signin_reset_password") : null)
                : null;

        // Example: after setStrings alone, dv is 0x2. 0x2 & 5 = 0 skips the colors, and 0x2 & 6 =
        // 2 sets the hints and labels.
        if ((dv & 5) != 0) {
            firstInput.setTextColor(v1);
            firstInput.setHintTextColor(v);
            secondInput.setTextColor(v1);
            secondInput.setHintTextColor(v);
        }
        if (((dv & 6) != 0)) {
            firstInput.setHint(v6);
            secondInput.setHint(v3);
            s4.a_2.a(firstButton, v8);
            s4.a_2.a(secondButton, v9);
            s4.a_2.a(thirdButton, v4);
            s4.a_2.a(descriptionText, v7);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int indexChild, int field, Object listener) {
        // Index 0 matches m(0, ...) in setColors and index 1 matches m(1, ...) in setStrings. Any
        // other index returns false.
        switch (indexChild) {
            case 0:
                Colors colors = (Colors) listener;
                return onChangeColors(field);
            case 1:
                return onChangeStrings2((LocalizableStrings) listener, field);
        }
        return false;
    }

    //
    // 以下、変化した BindingField ごとの処理
    //

    public final boolean onChangeColors(int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStrings2(LocalizableStrings object, int field) {
        // Field 0 alone marks the strings dirty.
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    //
    // リスナー登録
    //

    @Override
    public final void setColors(Colors object) {
        m(0, object);
        this.colors2 = object;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings object) {
        m(1, object);
        this.strings2 = object;
        synchronized (this) {
            dirtyFlags |= 0x2l;
        }
        c(5);
        k();
    }

}
