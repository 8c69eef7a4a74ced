/*
 * Chainable holder for one list row. It keeps a content object plus a type, a holder class, a tag,
 * a check flag, numbered general-purpose int, boolean and String slots, and an attribute map that
 * is created on first use. The setters return this, so a row can be built in one expression and
 * appended with addTo. equals and hashCode use every field, content and attrs included. A row
 * changed after it is put into a hash-based collection therefore gets a different hash.
 */
package com.eldaza.day.extra.recycler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemData<T> {
    private long id;
    /**
     * type stays 0 until setType is called.
     */
    private int type;
    private T content;

    //普通的参数
    private boolean check;
    private boolean boolParam1;
    private boolean boolParam2;
    private boolean boolParam3;
    private boolean boolParam4;
    private boolean boolParam5;
    private int intParam1;
    private int intParam2;
    private String stringParam1;
    private String tag;
    /**
     * The unbounded Class<?> accepts any class; nothing here checks that it is an ItemHolder.
     */
    private Class<?> holderClass;
    /**
     * attrs stays null until the first putAttr, so getAttrs can return null.
     */
    private Map<String,Object> attrs;

    /**
     * content may be null; equals, hashCode and toString all handle a null content.
     */
    public ItemData(T content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public ItemData<T> setType(int type) {
        this.type = type;
        return this;
    }

    public ItemData<T> setHolderClass(Class<?> holderClass) {
        this.holderClass = holderClass;
        return this;
    }

    public ItemData<T> setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * A repeated key replaces the earlier value. HashMap also accepts null keys and values.
     */
    public ItemData<T> putAttr(String key,Object value){
        if (attrs == null){
            attrs = new HashMap<>();
        }
        attrs.put(key,value);
        return this;
    }

    public ItemData<T> setCheck(boolean check) {
        this.check = check;
        return this;
    }

    /**
     * The raw List<ItemData> takes rows with any content type. Calling this twice appends the same
     * row twice.
     */
    public void addTo(List<ItemData> data) {
        data.add(this);
    }

    //设置普通的参数
    public ItemData<T> setIntParam1(int intParam1) {
        this.intParam1 = intParam1;
        return this;
    }

    public ItemData<T> setStringParam1(String stringParam1) {
        this.stringParam1 = stringParam1;
        return this;
    }

    public ItemData<T> setBoolParam1(boolean param1) {
        this.boolParam1 = param1;
        return this;
    }

    public T getContent() {
        return content;
    }

    public ItemData<T> setBoolParam2(boolean boolParam2) {
        this.boolParam2 = boolParam2;
        return this;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    /**
     * A key mapped to null counts as absent, just like a missing key or a null map.
     */
    public boolean hasAttr(String key){
        return attrs != null && attrs.get(key) != null;
    }

    public ItemData<T> setBoolParam3(boolean boolParam3) {
        this.boolParam3 = boolParam3;
        return this;
    }

    public boolean isCheck() {
        return check;
    }

    public ItemData<T> setBoolParam4(boolean boolParam4) {
        this.boolParam4 = boolParam4;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public ItemData<T> setBoolParam5(boolean boolParam5) {
        this.boolParam5 = boolParam5;
        return this;
    }

    public boolean isBoolParam1() {
        return boolParam1;
    }

    public boolean isBoolParam2() {
        return boolParam2;
    }

    public boolean isBoolParam3() {
        return boolParam3;
    }

    public boolean isBoolParam4() {
        return boolParam4;
    }

    public int getIntParam1() {
        return intParam1;
    }

    public String getStringParam1() {
        return stringParam1;
    }

    public Class<?> getHolderClass() {
        return holderClass;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() check means an instance of a subclass never equals a plain ItemData, even
        // when all fields match.
        if (o == null || getClass() != o.getClass()) return false;

        ItemData itemData = (ItemData) o;

        if (id != itemData.id) return false;
        if (type != itemData.type) return false;
        if (check != itemData.check) return false;
        if (boolParam1 != itemData.boolParam1) return false;
        if (boolParam2 != itemData.boolParam2) return false;
        if (boolParam3 != itemData.boolParam3) return false;
        if (boolParam4 != itemData.boolParam4) return false;
        if (boolParam5 != itemData.boolParam5) return false;
        if (intParam1 != itemData.intParam1) return false;
        if (intParam2 != itemData.intParam2) return false;
        // Content and the String fields are compared with equals, so their own equals decides the
        // match.
        if (content != null ? !content.equals(itemData.content) : itemData.content != null)
            return false;
        if (stringParam1 != null ? !stringParam1.equals(itemData.stringParam1) : itemData
                .stringParam1 != null)
            return false;
        if (tag != null ? !tag.equals(itemData.tag) : itemData.tag != null) return false;
        if (holderClass != null ? !holderClass.equals(itemData.holderClass) : itemData.holderClass
                != null)
            return false;
        // A null map and an empty map are not equal here. A row that never called putAttr differs
        // from one whose map was later emptied.
        return attrs != null ? attrs.equals(itemData.attrs) : itemData.attrs == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its two halves; for example, id 0x100000001
        // gives 0. Each later field is mixed in with the usual multiply-by-31 step, in the same
        // fields that equals compares.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + type;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (check ? 1 : 0);
        result = 31 * result + (boolParam1 ? 1 : 0);
        result = 31 * result + (boolParam2 ? 1 : 0);
        result = 31 * result + (boolParam3 ? 1 : 0);
        result = 31 * result + (boolParam4 ? 1 : 0);
        result = 31 * result + (boolParam5 ? 1 : 0);
        result = 31 * result + intParam1;
        result = 31 * result + intParam2;
        result = 31 * result + (stringParam1 != null ? stringParam1.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (holderClass != null ? holderClass.hashCode() : 0);
        result = 31 * result + (attrs != null ? attrs.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // holderClass is printed under the label "vh".
        return "ItemData{" +
                "id=" + id +
                ", type=" + type +
                ", content=" + content +
                ", check=" + check +
                ", boolParam1=" + boolParam1 +
                ", boolParam2=" + boolParam2 +
                ", boolParam3=" + boolParam3 +
                ", boolParam4=" + boolParam4 +
                ", boolParam5=" + boolParam5 +
                ", intParam1=" + intParam1 +
                ", intParam2=" + intParam2 +
                ", stringParam1='" + stringParam1 + '\'' +
                ", tag='" + tag + '\'' +
                ", vh=" + holderClass +
                ", attrs=" + attrs +
                '}';
    }
}
