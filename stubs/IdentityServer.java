// Stand-in for the identity server: answers from stubs/accounts.properties.
import java.io.FileReader;
import java.net.ServerSocket;
import java.util.Properties;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class IdentityServer {

	public Object runService(String className, String methodName, String[] args) throws Exception {
		Properties accounts = new Properties();
		accounts.load(new FileReader("stubs/accounts.properties"));
		if(methodName.equals("verifyAccount")){
			return accounts.getProperty("token." + args[0]);
		}
		String[] names = accounts.getProperty("switch." + args[0], "").split(",");
		String[][] rows = new String[names[0].isEmpty() ? 0 : names.length][];
		for(int i = 0; i < rows.length; i++){
			rows[i] = new String[]{names[i], args[1]};
		}
		return rows;
	}

	public static void main(String[] args) throws Exception {
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new XMLStringProvider("<deployment xmlns='http://xml.apache.org/axis/wsdd/' xmlns:java='http://xml.apache.org/axis/wsdd/providers/java'>"
				+ "<service name='bizService' provider='java:RPC'><parameter name='className' value='IdentityServer'/></service></deployment>"));
		server.setServerSocket(new ServerSocket(Integer.parseInt(args[0])));
		server.start();
	}
}
