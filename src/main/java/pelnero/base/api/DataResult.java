/*
 * Carries one API call's outcome: the request that produced it, a status, an error, the returned
 * data and optional extra parameters with a class.
 */
package pelnero.base.api;

/**
 * Data result from API
 */
public class DataResult {

    private MethodParams mMethodParam;
    private APIError mError;
    private APIStatus mStatus;
    private Object mData;
    private Object[] extraParams;
    private Class<?> classz;

    public Object[] getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Object... extraParams) {
        this.extraParams = extraParams;
    }

    public Class<?> getClassz() {
        return classz;
    }

    public void setClassz(Class<?> classz) {
        this.classz = classz;
    }

    /**
     * A bare result starts as an error with code 0 and a network message, so it only reads as
     * success once setStatus is called.
     */
    public DataResult() {
        mStatus = APIStatus.error;
        mError = new APIError(0, "There was network problem in communicating with server. Please try again later");
    }

    /**
     * Unlike the no-argument form, status and error stay null here.
     */
    public DataResult(Object data) {
        this.mData = data;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object mData) {
        this.mData = mData;
    }

    public MethodParams getMethodParam() {
        return mMethodParam;
    }

    public void setMethodParam(MethodParams mMethodParam) {
        this.mMethodParam = mMethodParam;
    }

    public APIStatus getStatus() {
        return mStatus;
    }

    /**
     * True maps to success and false to error; this overload never yields cancel.
     */
    public void setStatus(boolean isSuccess) {
        this.mStatus = isSuccess ? APIStatus.success : APIStatus.error;
    }

    public void setStatus(APIStatus mStatus) {
        this.mStatus = mStatus;
    }

    public APIError getError() {
        return mError;
    }

    public void setError(APIError mError) {
        this.mError = mError;
    }
}
