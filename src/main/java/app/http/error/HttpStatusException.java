/*
 * BaseException for a non-success HTTP status that keeps the code in statusCode and adds it
 * between two decoded strings after a resource message. toString joins the class name, message and
 * code with decoded separators, or returns only the class name when the message is null.
 */
package app.http.error;

import com.obvavio.mmuid.R;

import app.core.AppContext;

import app.util2.Utils;

import app.support.StringDecoder;

public class HttpStatusException extends BaseException {

    public static final long serialVersionUID = 0x1;

    public int statusCode = -1;

    public HttpStatusException(int statusCode) {
        super(AppContext.appContext.getString(R.string.errormsg_http_statuserror) + 
        		StringDecoder.decode(new byte[]{24}) + statusCode + StringDecoder.decode(new byte[]{25}));
        // requestBytes reads this field to decide whether to retry.
        this.statusCode = statusCode;
    }
    
    @Override
    public String toString() {
        String message = getLocalizedMessage();
        String className = HttpStatusException.class.getName();
        if(message == null) {
            return className;
        }
        
      return Utils.newBuilderString(className)
            .append(StringDecoder.decode(new byte[]{10, 70})).append(message)
            .append(StringDecoder.decode(new byte[]{107})).append(statusCode)
            .append(StringDecoder.decode(new byte[]{109}))
            .toString();
    }

}
