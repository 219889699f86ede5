package xes.act.jcl;

/**
 * An account query for FinessAccountingInteractor.updateQueue, and each account entry that it
 * returns. A query gives the account and subaccount numbers (an empty account number asks for
 * the report of all accounts), the units and the password; an entry holds the account's usage
 * of bond, vellum and film and its scans, with the printer type and the units.
 */
public class AccountQueue {

    private String accountNum = "";
    private String subaccountNum = "";
    private String units = "";
    private char[] password = new char[0];
    private String printerType;
    private String bond;
    private String vellum;
    private String film;
    private String scan;

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNumber(String accountNum) {
        this.accountNum = accountNum;
    }

    /** The subaccount number; an empty one is sent as "0". */
    public String getSubaccountNum() {
        return subaccountNum;
    }

    public void setSubaccountNumber(String subaccountNum) {
        this.subaccountNum = subaccountNum;
    }

    public String getUnits() {
        return units;
    }

    public void setReportUnits(String units) {
        this.units = units;
    }

    /** The password, an empty array when none is given (the query is then sent without one). */
    public char[] getPassword() {
        return password;
    }

    public void setPassword(char[] password) {
        this.password = password;
    }

    /** The printer type named in a report, "unknown" for a single account. */
    public String getPrinterType() {
        return printerType;
    }

    public void setPrinterType(String printerType) {
        this.printerType = printerType;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getVellum() {
        return vellum;
    }

    public void setVellum(String vellum) {
        this.vellum = vellum;
    }

    public String getFilm() {
        return film;
    }

    public void setFilm(String film) {
        this.film = film;
    }

    public String getScan() {
        return scan;
    }

    public void setScan(String scan) {
        this.scan = scan;
    }
}
