INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('CHIM-FRSE1', 'Aile de Laiton', 'Cette carte peut attaquer deux fois pendant chaque Battle Phase.', 'VENT', 'Bête Ailée/Effet', 'Super Rare', 1300, 700, 3, NULL, NULL, NULL, NULL, NULL),
('CHIM-FRSE2', 'Rouage Perdu', 'Ajoutez 1 monstre Machine depuis votre Deck à votre main.', 'Magie', NULL, 'Super Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('CHIM-FRSE3', 'Girouette Folle', 'Au début de la Battle Phase : changez la position de combat de cette carte.', 'VENT', 'Machine/Effet', 'Ultra Rare', 1800, 0, 4, NULL, NULL, NULL, NULL, NULL);
