/*
 * Plain data holder for one card row, with public fields filled from the database and read by list
 * and detail code. getDisplayName picks which name to show, getCardType joins the type array into
 * one label, and toString prints every field for logging.
 */
package app.collection;

import android.text.TextUtils;

import app.util.MiscUtil;

import java.util.Arrays;

public class Card {

   public String name, id, description, rarity, attribute;
   public String[] cardTypes = null;
   public String pendulumDesc = null, summonRequirements = null;
   /**
    * Boxed so that a missing value stays null rather than zero; toString prints such a value as
    * "null".
    */
   public Integer level = null, pendulumScales = null, atk = null, def = null, materials = null;
   /**
    * Owned copies; adjustCount in CardListFragment keeps it between 0 and 999999999 before saving.
    */
   public int possessed = 0;
   public Boolean searched = false;

   // Special fields
   public String nameEn = null, descriptionEn = null, pendulumDescEn = null;

   // Links and arrows
   public Integer[] linkArrows = null;

   /**
    * Uses nameEn only when it is neither null nor empty, so a card without an English name still
    * shows its local name.
    */
   public String getDisplayName() {
      if(TextUtils.isEmpty(nameEn))
         return name;
      return nameEn;
   }

   /**
    * Joins the types with "/" and puts no separator after the last one: {"A", "B"} gives "A/B", an
    * empty array gives "", and a null array gives null.
    */
   public String getCardType() {
      if(cardTypes != null) {
         StringBuilder sb = new StringBuilder();
         for(int i = 0; i < cardTypes.length; i++) {
            sb.append(cardTypes[i]);
            if(i != cardTypes.length - 1)
               sb.append("/");
         }
         return sb.toString();
      }
      return null;
   }

   @Override
   public String toString() {
      return MiscUtil.newBuilderOf("Card{description='").append(description).append('\'')
            .append(", attribute='").append(attribute).append('\'')
            .append(", cardType=").append(Arrays.toString(cardTypes))
            .append(", name='").append(name).append('\'')
            .append(", rarity='").append(rarity).append('\'')
            .append(", id='").append(id).append('\'')
            .append(", pendulumDesc='").append(pendulumDesc).append('\'')
            .append(", summonRequirements='").append(summonRequirements).append('\'')
            .append(", level=").append(level)
            .append(", pendulumScales=").append(pendulumScales)
            .append(", atk=").append(atk)
            .append(", def=").append(def)
            .append(", materials=").append(materials)
            .append(", possessed=").append(possessed)
            .append(", searched=").append(searched)
            .append(", name_en='").append(nameEn).append('\'')
            .append(", description_en='").append(descriptionEn).append('\'')
            .append(", pendulumDesc_en='").append(pendulumDescEn).append('\'')
            .append(", linkArrows=").append(Arrays.toString(linkArrows))
            .append('}').toString();
   }
}
