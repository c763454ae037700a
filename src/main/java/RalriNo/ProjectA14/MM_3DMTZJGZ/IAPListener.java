/*
 * Receives the purchase SDK's callbacks and turns each status code into a readable result text.
 * Initialization results go to the shared IAPHandler as message 10000, with the text in msg.obj;
 * billing and query results are only logged and printed. A billing success or failure also drives
 * the game, calling payNext or payLast on the running game through _Project.instance, so the game
 * must already be built before a billing callback arrives. The four apply and download hooks are
 * left empty.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
    private final String TAG = "IAPListener";
    private _Project context; // 上下文对象
    private IAPHandler iapHandler;// 付费处理的handler实例

    /**
     * The context must be the _Project activity: it is cast directly, and any other Context type
     * fails with ClassCastException.
     */
    public IAPListener(Context context, IAPHandler iapHandler) {
        this.context = (_Project) context;
        this.iapHandler = iapHandler;
    }

    @Override
    /**
     * 初始化回调
     */
    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);
        // 初始化动作的handler message常量为10000
        Message msg = this.iapHandler.obtainMessage(10000);
        String result = "初始化结果：" + Purchase.getReason(code) + "";
        msg.obj = result;
        // sendToTarget queues the message on the handler's own thread, so the result is handled
        // there rather than inside this callback.
        msg.sendToTarget();
    }

    @Override
    /**
     * 购买道具回调
     */
    public void onBillingFinish(int code, HashMap arg1) {
        Log.d(TAG, "billing finish, status code = " + code);

        String result = "订购结果：" + "订购成\ufffd?";

        // 购买道具动作的handler message常量为10001
        this.iapHandler.obtainMessage(10001);
        // Codes 102 and 104 both count as a completed order: the game advances with payNext and
        // the order details are appended. Any other code rolls back with payLast and replaces the
        // text with the SDK reason.
        if (code == 102 || code == 104){/**订购成功才调用**/
        	_Project.instance.canvas.game.payNext();
        	if( arg1 != null)
            {
        		String leftday = (String) arg1.get("LeftDay");
        		// Each detail field is appended only when present and not blank; for example, a
        		// LeftDay of "  " is skipped, while OrderId and Paycode still append if set.
        		if (leftday != null && leftday.trim().length() != 0)
	            {		                
					result += ",剩余时间 \ufffd?" + leftday;
	            }

        		String orderID = (String) arg1.get("OrderId");		        
        		if (orderID != null && orderID.trim().length() != 0)
        		{		        	
        			result += ",OrderID \ufffd?" + orderID;
        		}

        		String paycode = (String) arg1.get("Paycode");		        
        		if (paycode != null && paycode.trim().length() != 0)
        		{		        	
        			result += ",Paycode:" + paycode;
        		}

        		String tradeID = (String) arg1.get("TradeID");
        		if (tradeID != null && tradeID.trim().length() != 0)
	            {
	        	 result += ",tradeID:"+ tradeID;		          
	            }

        		String ordertype = (String) arg1.get("OrderType");
        		if (ordertype != null && ordertype.trim().length() != 0)
	            {
	        	 result += ",ORDERTYPE:"+ ordertype;		          
	            }
            }
        }
        else{
        	_Project.instance.canvas.game.payLast();
        	result = "订购结果:" + Purchase.getReason( code);	
        }
        
        System.out.println(result);
    }

    @Override
    /**
     * 查询回调
     */
    public void onQueryFinish(int code, HashMap arg1) {
        Log.d(TAG, "license finish, status code = " + code);
        
        // 查询动作的handler message常量为10002
        this.iapHandler.obtainMessage(10002);

        String result = "查询成功,该商品已购买";
                
        // Only code 101 means the item is already owned and adds its details; any other code just
        // reports the SDK reason.
        if (code != 101){
        	result = "查询结果:" + Purchase.getReason(code);
        }
        else{
    		String leftday = (String) arg1.get("LeftDay");
    		if (leftday != null && leftday.trim().length() != 0)
            {		                
				result += ",剩余时间:" + leftday;
            }

    		String orderID = (String) arg1.get("OrderId");		        
    		if (orderID != null && orderID.trim().length() != 0)
    		{		        	
    			result += ",OrderID :" + orderID;
    		}

    		String paycode = (String) arg1.get("Paycode");		        
    		if (paycode != null && paycode.trim().length() != 0)
    		{		        	
    			result += ",Paycode:" + paycode;
    		}
        }
        
        System.out.println(result);
    }

    @Override
    /**
     * 退订回调
     */
    public void onUnsubscribeFinish(int code) {
        String result = "结果:" + Purchase.getReason(code);
        
        System.out.println(result);
    };

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onAfterApply() {		
	}

	@Override
	public void onBeforeDownload() {		
	}

	@Override
	public void onAfterDownload() {
	}
}
