/*
 * Groups the string keys used for launch data into a top-level pair and two nested interfaces: one
 * with a single action key and one with twenty-eight parameter keys. Each value comes from
 * StringDecoder.decode at run time, not from a literal.
 */
package com.telmeno.core.adcore.core.launch;

import com.syvetor.vipgift.StringDecoder;

/**
 * Interface fields are implicitly public static final. These values come from a method call, so
 * they are not compile-time constants and are not inlined into callers. Reading one of them
 * initializes the interface that declares it.
 */
public interface LaunchKeys {
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Nested interfaces are initialized separately, so reading actionKey decodes only the keys in
     * ActionKeys, not those in the outer or sibling interfaces.
     */
    interface ActionKeys{
        String actionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Parameter keys are numbered rather than named, so their meaning follows only from where
     * callers use them; check each use before reordering or renumbering them.
     */
    interface ParamKeys {
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key27 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
