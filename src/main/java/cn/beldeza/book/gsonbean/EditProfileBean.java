/*
 * Empty type that declares no fields or methods.
 */
package cn.beldeza.book.gsonbean;

public class EditProfileBean {
}
