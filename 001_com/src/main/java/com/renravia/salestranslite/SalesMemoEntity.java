package com.renravia.salestranslite;

/** Original-sale memo of the KKONE payload (never set by PrintKKONE). */
public class SalesMemoEntity
{
}
