/*
 * Static helper that turns a JAXB-annotated object into indented XML text; the private constructor
 * keeps the class from being instantiated.
 */
package com.calnelor.finance.dvas.util;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * JAXB 对象与 XML 转换
 */
public class JaxbObjectAndXmlUtil {

    private JaxbObjectAndXmlUtil() {
    }

    public static String objectToXml(Object object) {
        try {
            // A new JAXBContext is built on every call from the object's runtime class; a null
            // object fails here with NullPointerException.
            Marshaller marshaller = JAXBContext.newInstance(object.getClass()).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            StringWriter writer = new StringWriter();
            marshaller.marshal(object, writer);
            return writer.toString();
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
    }
}
