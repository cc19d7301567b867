/*
 * Sends the two service calls as SOAP envelopes over HTTP POST and reads back the reply. Sign-in
 * parses the reply and returns the text of LoginAuthResult. Registration returns the reply body as
 * it came. Neither call throws: each failure becomes a fixed string.
 */
package com.fenrito.Service;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Client of the sign-in and registration service. The address comes from the system property
 * service.url; requests and answers are SOAP-style XML.
 */
public class XMLfunctions {

	private static final String SERVICE_URL = "https://service.scanner.example/ScanService/Service.asmx";

	public static String getXMLLoginAuth(String username, String password) {
		try {
			// Every failure ends in the catch below. That covers the network, an HTTP error
			// status, parsing, and a reply without LoginAuthResponse: item(0) gives null there,
			// then a NullPointerException follows.
			Document doc = XMLfromString(post("LoginAuth", "<UserName>" + escape(username) + "</UserName><Password>" + escape(password) + "</Password>"));
			return getValue((Element) doc.getElementsByTagName("LoginAuthResponse").item(0), "LoginAuthResult");
		} catch (Exception e) {
			e.printStackTrace();
			return "Can't connect to server.";
		}
	}

	public static String getXML_Registrationmodule(String deviceId, String email) {
		try {
			// Returns the whole reply envelope unparsed, or an empty string on any failure, so
			// callers look inside the XML themselves.
			return post("UserRegistrationDetails", "<DeviceId>" + escape(deviceId) + "</DeviceId><Email>" + escape(email) + "</Email>");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static Document XMLfromString(String xml) throws Exception {
		// The default factory is not namespace-aware, so tag names are matched exactly as written,
		// prefix included.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	public static String getValue(Element item, String name) {
		return item.getElementsByTagName(name).item(0).getTextContent();
	}

	private static String post(String action, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("service.url", SERVICE_URL)).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		conn.setRequestProperty("SOAPAction", "http://tempuri.org/" + action);
		String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + action + " xmlns=\"http://tempuri.org/\">" + body + "</" + action + "></soap:Body></soap:Envelope>";
		OutputStream out = conn.getOutputStream();
		out.write(envelope.getBytes("UTF-8"));
		out.close();
		// The body is written and its stream closed before getInputStream, which sends the request
		// and waits for the reply.
		InputStream in = conn.getInputStream();
		try {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// body as one token. An empty body makes next() throw.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	private static String escape(String text) {
		// The & is replaced first so that the & of &lt; is not escaped again. For example, a<b&c
		// becomes a&lt;b&amp;c.
		return text.replace("&", "&amp;").replace("<", "&lt;");
	}
}
