package ss.ts.stentofon.xe1.connectionmanager;

import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ss.ts.sp.stentofon.xe1.Service;

public class ConnectionManager implements Runnable
{
	Logger logger = LoggerFactory.getLogger(getClass().getPackage().getName());
	
	private Service service = null;
	
	private StateValue state = StateValue.IDLE;
	private long time0;
	
	public ConnectionManager(Service service){
		this.time0 = System.currentTimeMillis(); 
		
		this.service = service;
		new Thread(this).start();		//start the timeout-checking thread.
   		this.setState(StateValue.IDLE);
	}

	/** Class to handle errors, in this case,
	 * make the thread restart again to handle the rest
	 */
	public class MyUncaughtExceptionHander implements Thread.UncaughtExceptionHandler {
	      @Override
	      public void uncaughtException(Thread t, Throwable e) {
	         logger.error("CONNECTION MANAGER THREAD IS DEAD. RESTARTING...");
	         new Thread(ConnectionManager.this).start();
	         setState(StateValue.IDLE);	       
	      }
	   }	

	public synchronized StateValue getState(){
		return this.state;
	}
	
	public synchronized void setState(StateValue newValue){
		logger.info("{} -> {}", this.state, newValue);
	
		this.state = newValue;
		this.time0 = System.currentTimeMillis();
		notify();
	}
	
	/** wait for the state to change or wait for nsec seconds.
	 */
	public synchronized void waitforEvent(long nsec){
		try
		{
			// An nsec of 0 waits until notified; an interrupt just ends the wait early.
			this.wait(nsec * 1000);
		}
		catch (InterruptedException e)
		{
		}
	}

	@Override
	public void run(){
		Thread.currentThread().setUncaughtExceptionHandler(new MyUncaughtExceptionHander());
		
		while (true){
			try{
				// The notify in setState ends this wait early, so state changes are seen at once.
				waitforEvent(5);		// wake up for checking timeout for every 5 seconds.
				if (this.getState() != StateValue.CHKTIMEOUT)
					continue;
				
				long diff = (System.currentTimeMillis() - this.time0);
				// Every setState resets time0, so the minute counts from entering CHKTIMEOUT; with
				// 5 s polls the reconnect fires 60 to 65 s later.
				if (diff < 60000){				// reconnect after 1 min in CHKTIMEOUT
					continue;
				}
				
				this.time0 = System.currentTimeMillis();
				logger.info("CHKTIMEOUT : " + new Timestamp(System.currentTimeMillis()));
				service.disconnect();
	        	service.setConnectState(false);
				service.connect();
				
				setState(StateValue.IDLE);
				
			} catch (Exception e){
				e.printStackTrace();
				logger.error("Exception occurred in ConnectionManager Thread.");
			}
		}
	}

}
