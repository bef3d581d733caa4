/*
 * When run, switches the login screen's pager to page 1 and then asks the screen to show its login
 * page.
 */
package tv.evrodor.persistence;

final class LoginRefreshRunnable implements Runnable {
    private AccountLoginScreen owner;

    LoginRefreshRunnable(AccountLoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.viewPager.showPage(1, true);

        this.owner.showLoginPage();
    }
}
