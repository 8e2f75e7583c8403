/*
 * Empty public class with no fields or methods.
 */
package server.plugIn;

public class MyClass {
}
