/*
 * Drives RegisterAct through the SMS-code flow against HabitTestRunner.SERVER: an empty mobile, a
 * code request and its countdown, a refused second request, mismatched passwords, a wrong code,
 * then success. Success is confirmed by a direct login that returns ret 200.
 */
package com.zenvarix.habit.module.other;

import static com.zenvarix.habit.AppTestSupport.settle;
import static com.zenvarix.habit.module.other.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.util.RSAUtils;
import com.zenvarix.habit.module.other.registered.RegisterAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(HabitTestRunner.class)
public class RegisterTest {

    @Test
    public void registerWithTheSmsCode() {
        String mobile = AppTestSupport.newMobile();
        RegisterAct register = Robolectric.buildActivity(RegisterAct.class).setup().get();
        TextView getCode = register.findViewById(R.id.tv_getcode);
        AppTestSupport.click(getCode);
        // With no mobile typed, requesting a code only shows the name toast.
        assertEquals(register.getString(R.string.login_username), AppTestSupport.toast());

        type(register, R.id.et_login_name, mobile);
        AppTestSupport.click(getCode);
        // The button turns disabled once the code request is done; the server then holds the code
        // for this mobile.
        settle(() -> !getCode.isEnabled());
        String code = HabitTestRunner.SERVER.lastCode(mobile);
        assertNotNull(code);
        // The countdown starts from 60.
        assertEquals(register.getString(R.string.code_countdown, 60), getCode.getText().toString());
        AppTestSupport.click(getCode);
        // Tapping again during the countdown gives the wait toast.
        assertEquals(register.getString(R.string.code_wait), AppTestSupport.toast());

        type(register, R.id.input_psw_et, "pw1234");
        type(register, R.id.input_secpsw_et, "pw9999");
        type(register, R.id.input_mobile_code, code);
        AppTestSupport.click(register.findViewById(R.id.do_login));
        assertEquals(register.getString(R.string.RegisterAct_two_psw_nolike), AppTestSupport.toast());

        type(register, R.id.input_secpsw_et, "pw1234");
        // Picks a code other than the real one: "000000", or "111111" if the real code is
        // "000000".
        type(register, R.id.input_mobile_code, "000000".equals(code) ? "111111" : "000000");
        AppTestSupport.click(register.findViewById(R.id.do_login));
        settle(() -> "验证码错误".equals(AppTestSupport.toast()));
        // A wrong code keeps the activity open.
        assertFalse(register.isFinishing());

        type(register, R.id.input_mobile_code, code);
        AppTestSupport.click(register.findViewById(R.id.do_login));
        // Finishing the activity marks a successful registration.
        settle(register::isFinishing);
        assertEquals(200, AppTestSupport.post("habitapp?s=Default.AppDoLogin", "username", RSAUtils.encrypt(mobile),
                "pwd", RSAUtils.encrypt("pw1234"), "device_id", "x").getIntValue("ret"));
    }
}
