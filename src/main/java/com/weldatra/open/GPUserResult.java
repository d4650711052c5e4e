/*
 * Holds the outcome of a login as handed to IGPUserObsv.onFinish: the error code, the account
 * number, the account name and the token. All four are final, set once by the constructor and only
 * read back through the getters.
 */
package com.weldatra.open;

public class GPUserResult {
    private final int mErrCode;
    private final String accountNo;
    private final String account;
    private final String token;

    /** errCode 1 is a signed-in account, -1 a failed login. */
    public GPUserResult(int errCode, String accountNo, String account, String token) {
        this.mErrCode = errCode;
        this.accountNo = accountNo;
        this.account = account;
        this.token = token;
    }

    public int getmErrCode() {
        return mErrCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }
}
