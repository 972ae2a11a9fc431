/*
 * Pairs the API method to call with an optional input object; the one-argument constructor leaves
 * the input null until setInputData runs.
 */
package pelnero.base.api;

public class MethodParams {

    private Methods mMethod;
    private Object mInputData;

    public Object getInputData() {
        return mInputData;
    }

    public void setInputData(Object mData) {
        this.mInputData = mData;
    }


    public MethodParams(Methods method) {
        this.mMethod = method;
    }

    public MethodParams(Methods method, Object inputData) {
        this.mMethod = method;
        this.mInputData = inputData;
    }

    public Methods getMethod() {
        return mMethod;
    }
}
