// Stand-in for the Bmob SDK's BmobUser (not served here), written from the app's callers.
package cn.bmob.v3;

import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

/**
 * A Bmob account. Nobody can sign up or sign in, as the service is not available, so there is
 * never a current user.
 */
public class BmobUser extends BmobObject {

    private String username;
    private String password;
    private String email;

    /** A sign-in with another service's account (e.g. "weixin"). */
    public static class BmobThirdUserAuth {

        public BmobThirdUserAuth(String snsType, String accessToken, String expiresIn, String userId) {
            // With no service to send them to, the sign-in details are not kept.
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public static <T> T getCurrentUser(Class<T> userClass) {
        return null;
    }

    public <T> void signUp(final SaveListener<T> listener) {
        Bmob.answer(new Runnable() {
            @Override
            public void run() {
                listener.done(null, Bmob.unavailable());
            }
        });
    }

    public static void associateWithAuthData(BmobThirdUserAuth authInfo, final UpdateListener listener) {
        Bmob.answer(new Runnable() {
            @Override
            public void run() {
                listener.done(Bmob.unavailable());
            }
        });
    }

    public static <T> void loginWithAuthData(BmobThirdUserAuth authInfo, final LogInListener<T> listener) {
        Bmob.answer(new Runnable() {
            @Override
            public void run() {
                listener.done(null, Bmob.unavailable());
            }
        });
    }
}
