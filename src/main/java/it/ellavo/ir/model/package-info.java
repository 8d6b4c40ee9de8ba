/**
 * Puts every model element in one namespace, with qualified local elements.
 */
@XmlSchema(namespace = "http://www.department.example/TwitterCollection", elementFormDefault = XmlNsForm.QUALIFIED)
package it.ellavo.ir.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
